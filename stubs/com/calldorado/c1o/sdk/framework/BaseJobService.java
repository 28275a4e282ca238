// Stand-in for the Calldorado SDK (not served): the job service base that AnaSDKService extends.
package com.calldorado.c1o.sdk.framework;

import android.app.job.JobService;

public abstract class BaseJobService extends JobService {
}
