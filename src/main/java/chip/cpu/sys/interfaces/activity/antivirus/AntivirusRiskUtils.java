/*
 * Turns an antivirus engine's per-app risk record into user-facing text and into a yes/no verdict.
 * Both static methods read the same AVLRiskNameSet from the given AVLRiskAppInfo and keep no state
 * between calls. A null name set is treated as nothing to report: buildRiskDescription then
 * returns an empty string and hasRiskOrComplaints returns false.
 */
package chip.cpu.sys.interfaces.activity.antivirus;

import chip.cpu.sys.TopApp;

import com.cyroza.engine.AVLRiskAppInfo;
import com.cyroza.engine.AVLRiskNameSet;
import com.lib.common.utils.LogUtils;

import java.util.Arrays;

public class AntivirusRiskUtils {

    /**
     * 得到拼接的风险原因
     */
    public static String buildRiskDescription(final AVLRiskAppInfo appInfo) {
        // Stays empty when the name set is null, so callers get an empty string rather than null.
        StringBuilder descriptionBuilder = new StringBuilder();
        // Every TopApp.sDebug1 block in this class runs only when that flag is set, and none of
        // them reads or writes descriptionBuilder or the local arrays, so the text and verdict are
        // built the same with or without them.
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // appInfo must not be null, because it is dereferenced here without a check.
        final AVLRiskNameSet riskNameSet = appInfo.getRiskNameSet();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (riskNameSet != null) {

            // Three labelled parts follow in a fixed order: app type, risk names, then risk
            // labels. The first two end with a newline and the last does not.
            descriptionBuilder.append("应用类型：");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // StringBuilder.append writes a null String as the text "null", so a missing type name
            // still yields a line.
            descriptionBuilder.append(riskNameSet.getAppTypeName());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            descriptionBuilder.append("\n");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            descriptionBuilder.append("风险类型：");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // Arrays.toString renders the array in brackets, so {"a","b"} becomes "[a, b]", an
            // empty array becomes "[]" and a null array becomes "null".
            descriptionBuilder.append(Arrays.toString(riskNameSet.getRiskNames()));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            descriptionBuilder.append("\n");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            descriptionBuilder.append("风险标签：");
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // With no trailing newline, the result ends right after the labels, for example
            // "应用类型：X\n风险类型：[a]\n风险标签：[b]".
            descriptionBuilder.append(Arrays.toString(riskNameSet.getRiskLabels()));
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        return descriptionBuilder.toString();
    }

    /**
     * 是否有危险
     *
     * @return true: 存在风险或者是投诉; false：非风险应用和非投诉应用
     */
    public static boolean hasRiskOrComplaints(final AVLRiskAppInfo appInfo) {
        // As in buildRiskDescription, appInfo is required to be non-null.
        final AVLRiskNameSet riskNameSet = appInfo.getRiskNameSet();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.d("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        if (riskNameSet != null) {
            final String riskNames[] = riskNameSet.getRiskNames();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            final String complaintNames[] = riskNameSet.getComplaintNames();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.d("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // A null array and an empty array both count as none. For example, riskNames null with
            // complaintNames {"x"} gives true, while both empty gives false. Risk labels and the
            // app type play no part in the verdict.
            if ((riskNames != null && riskNames.length > 0) || (complaintNames != null && complaintNames.length > 0)) {
                return true;
            }
        }
        return false;
    }
}
