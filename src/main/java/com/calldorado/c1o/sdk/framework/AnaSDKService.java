/*
 * Runs a scheduled job that attaches a call-state listener, starts call monitoring and decides
 * whether to start data collection. If the SDK is disabled, it listens for 3000 ms for a command
 * broadcast that may start collection. Otherwise it starts the controller directly, starts it in
 * background mode, or finishes at once. collectionMode records the path taken and is shared by the
 * job task, the listener callbacks, the command receiver and the delayed tasks. finishJob resets
 * it to 0 along with the call flags.
 */
package com.calldorado.c1o.sdk.framework;

import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class AnaSDKService extends BaseJobService
{
	private boolean      stopReceiverRegistered          = false;
	boolean stopped = false;
	
	private JobParameters jobParameters = null;
	private final BroadcastReceiver stopReceiver = new BroadcastReceiver()
	{
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			try
			{
				unregisterStopReceiver(context);
				stopped = true;
				stopSelf();
			} catch (Exception e)
			{
				Log.e("AnaSDKService", "Failed to STOP.");
			}
		}
	};
	
	@Override
	public void onDestroy()
	{
		// Each unregister call checks its own flag first, so calling both here is harmless when
		// neither receiver was registered.
		unregisterStopReceiver(getApplicationContext());
		unregisterCommandReceiver(getApplicationContext());
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void unregisterStopReceiver(Context context)
	{
		if (stopReceiverRegistered)
		{
			ReceiverRegistry.getInstance(context).unregisterReceiver(stopReceiver);
			stopReceiverRegistered = false;
		}
	}
	
	@Override
	public boolean onStartJob(JobParameters params)
	{
		// Kept so that finishJob, whichever callback calls it later, can hand these parameters to
		// jobFinished.
		jobParameters = params;
		AnaSDKService svc = this;
		// The work runs on TaskRunner, and returning true below tells the scheduler the job stays
		// active until jobFinished is called.
		TaskRunner.postTask(new Runnable()
		{
			@Override
			public final void run()
			{
				try
				{
					svc.jobStarted = true;
					CallHelper.setCallStateListener(svc.callStateListener);
					CallHelper.startMonitoring(getApplicationContext());
					if (!SdkPreferences.isEnabled())
					{
						svc.registerCommandReceiver(getApplicationContext());
						SdkSettings.setRunning(false);
						CallHelper.setEnabled(false);
						CallHelper.clearState(getApplicationContext());
						// The command receiver listens for 3000 ms only. After that it is
						// unregistered, monitoring stops and, unless a start command set
						// collectionMode (its own delay finishes the job), the job finishes.
						TaskRunner.postTaskDelayed(new Runnable()
						{
							@Override
							public final void run()
							{
								svc.unregisterCommandReceiver(getApplicationContext());
								CallHelper.stopMonitoring(getApplicationContext());
								if (svc.collectionMode == 0)
								{
									svc.finishJob();
								}
							}
						}, 3000);
					} else
					{
						if (SdkSettings.getContext() == null)
						{
							SdkSettings.setContext(getApplicationContext());
						}
						SdkSettings.setRunning(true);
						// Three cases: not yet initialized gives mode 1 and a full start;
						// initialized with a BACKGROUND process state gives mode 2; anything else
						// gives mode 0. For example, an initialized app in the foreground finishes
						// the job immediately.
						if (!SdkPreferences.isInitialized())
						{
							svc.collectionMode = 1;
							ServiceController.start(true);
						} else if (CallState.getProcessStateValue() == ProcessState.Mode.BACKGROUND.getValue())
						{
							svc.collectionMode = 2;
							ServiceController.startInBackground(false, false, false);
						} else
						{
							svc.collectionMode = 0;
						}
						
						if (svc.collectionMode == 0)
						{
							svc.finishJob();
						} else
						{
							TaskRunner.postTaskDelayed(new Runnable()
							{
								public final void run()
								{
									// The mode is checked again because an earlier finishJob
									// resets it to 0, so this fallback does not finish an already
									// finished job a second time.
									if (svc.collectionMode != 0)
									{
										svc.finishJob();
									}
								}
							}, 30000);
						}
					}
				} catch (Exception e)
				{
					// On any failure the job is still finished so the scheduler is not left
					// waiting; if that also fails, the error is only logged.
					try
					{
						svc.finishJob();
					} catch (Exception inner)
					{
						Log.e("AnaSDKService", "Failed to finish job.");
					}
				}
			}
		});
		return true;
	}
	
	@Override
	public boolean onStopJob(JobParameters params)
	{
		// Returning false means the job is not rescheduled when the system stops it early.
		return false;
	}
	
	/**
	 * The listener and all flags are cleared before jobFinished so that later callbacks and
	 * delayed tasks see mode 0 and do nothing. Exceptions are swallowed.
	 */
	void finishJob()
	{
		try
		{
			CallHelper.setCallStateListener(null);
			jobStarted = false;
			callActive = false;
			callEnded = false;
			collectionMode = 0;
			jobFinished(jobParameters, false);
		} catch (Exception e)
		{
			return;
		}
	}
	
	boolean jobStarted = false;
	
	private CallHelper.CallStateListener callStateListener = new CallHelper.CallStateListener()
	{
		@Override
		public final void onCallStateChanged(boolean closedFromOtherActivity)
		{
			// In mode 2, a state change not closed from another activity ends the job, yet
			// callActive is still set.
			if (collectionMode == 2 && !closedFromOtherActivity)
			{
				finishJob();
			}
			callActive = true;
		}
		
		@Override
		public final void onCallEnded()
		{
			// Only an end that follows a recorded state change counts. callEnded then lets a later
			// background stop finish the job.
			if (callActive)
			{
				callActive = false;
				callEnded = true;
				if (collectionMode == 0)
				{
					finishJob();
				} else
				{
					TaskRunner.postTaskDelayed(new Runnable()
					{
						@Override
						public final void run()
						{
							if (collectionMode != 0)
							{
								finishJob();
							}
						}
					}, 30000);
				}
			}
		}
		
		@Override
		public final void onBackgroundStop()
		{
			// In mode 1 any background stop finishes the job; in other modes it finishes only
			// after a call has ended.
			if (collectionMode == 1 || callEnded)
			{
				finishJob();
			}
		}
		
		@Override
		public final void onForegroundStop()
		{
			if (collectionMode == 1 || callActive)
			{
				finishJob();
			}
		}
	};
	private boolean     callActive = false;
	boolean     callEnded = false;
	// 0: idle, 1: started directly, 2: started while in background
	private short   collectionMode = 0;
	private final BroadcastReceiver commandReceiver = new BroadcastReceiver()
	{
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			try
			{
				if (intent.getBooleanExtra(IntentActions.getStartExtra(), false))
				{
					// A start extra switches to mode 1 and arms the same 30000 ms fallback used by
					// onStartJob.
					collectionMode = 1;
					ServiceController.start(true);
					if (collectionMode == 0)
					{
						finishJob();
					} else
					{
						TaskRunner.postTaskDelayed(new Runnable()
						{
							@Override
							public final void run()
							{
								if (collectionMode != 0)
								{
									finishJob();
								}
							}
						}, 30000);
					}
				} else
				{
					CallHelper.stopMonitoring(context);
				}
			} catch (Exception ignored)
			{
			} finally
			{
				// The receiver is removed in finally after every broadcast, including failing
				// ones, so it handles at most one command.
				unregisterCommandReceiver(getApplicationContext());
			}
		}
	};
	
	private void registerCommandReceiver(Context context)
	{
		// The registration flag is a static field on SdkPreferences rather than instance state, so
		// a second registration is skipped even from another service instance.
		if (!SdkPreferences.commandReceiverRegistered)
		{
			IntentFilter intentFilter = new IntentFilter(IntentActions.getCommandAction());
			ReceiverRegistry.getInstance(context).registerReceiver(commandReceiver, intentFilter);
			SdkPreferences.commandReceiverRegistered = true;
		}
	}
	
	private void unregisterCommandReceiver(Context context)
	{
		if (SdkPreferences.commandReceiverRegistered)
		{
			ReceiverRegistry.getInstance(context).unregisterReceiver(commandReceiver);
			SdkPreferences.commandReceiverRegistered = false;
		}
	}
}
