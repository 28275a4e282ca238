// Stand-in for the Calldorado SDK (not served): the calls the app makes on com.calldorado.Calldorado.
// Conditions and data-sell choice are kept in SharedPreferences; the after-call view is kept for the host.
package com.calldorado;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import com.calldorado.c1o.sdk.framework.SdkPreferences;
import com.calldorado.ui.views.custom.CalldoradoCustomView;

import java.util.HashMap;
import java.util.Map;

public final class Calldorado {

    public enum Condition { EULA, PRIVACY_POLICY }

    public enum ColorElement { NavigationColor, AccentColor }

    public interface USALegislationDialogResult {
        void onResult(boolean isDataSellEnabledResult);
    }

    private static CalldoradoCustomView aftercallCustomView;

    private Calldorado() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("calldorado_stand_in", Context.MODE_PRIVATE);
    }

    /** Enables the SDK framework, so its job (AnaSDKService) takes the running path. */
    public static void start(Context context) {
        SdkPreferences.setEnabled(true);
    }

    public static void setAdsDoNotSellMyData(Context context, boolean doNotSell) {
        prefs(context).edit().putBoolean("data_sell", !doNotSell).apply();
    }

    public static boolean isDataSellAccepted(Context context) {
        return prefs(context).getBoolean("data_sell", false);
    }

    /** Every condition with whether it was accepted (false until acceptConditions records it). */
    public static Map<Condition, Boolean> getAcceptedConditions(Context context) {
        Map<Condition, Boolean> conditions = new HashMap<>();
        for (Condition condition : Condition.values()) {
            conditions.put(condition, prefs(context).getBoolean(condition.name(), false));
        }
        return conditions;
    }

    public static void acceptConditions(Context context, Map<Condition, Boolean> conditions) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<Condition, Boolean> entry : conditions.entrySet()) {
            editor.putBoolean(entry.getKey().name(), entry.getValue());
        }
        editor.apply();
    }

    /** The stand-in draws no screens of its own, so the colours are not used. */
    public static void setCustomColors(Context context, Map<ColorElement, Integer> colors) {
    }

    public static boolean shouldShowUSALegislationDialog(Context context) {
        return false;
    }

    /** Shows no dialog; answers with the data-sell choice already recorded. */
    public static void showUSALegislationDialog(Context context, FragmentManager fragmentManager,
                                                USALegislationDialogResult result) {
        result.onResult(isDataSellAccepted(context));
    }

    /** The stand-in has no settings screen; nothing is started. */
    public static void createSettingsActivity(Context context) {
    }

    public static void setAftercallCustomView(Context context, CalldoradoCustomView view) {
        aftercallCustomView = view;
    }

    /** For the host's part: the view the SDK would show after a call. */
    public static CalldoradoCustomView getAftercallCustomView() {
        return aftercallCustomView;
    }
}
