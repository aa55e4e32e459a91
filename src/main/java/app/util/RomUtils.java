/*
 * Identifies the device vendor's ROM once and caches the answer in romName, which every isXxx
 * check compares against. Detection tests the manufacturer name, and for some vendors a vendor
 * system property read by running getprop. The checks go in a fixed order and the first match
 * wins. If nothing matches, the uppercase manufacturer name is the fallback.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Rom工具类
 *
 */

public class RomUtils {

    public static boolean isLenovo() {
        return isRom("LENOVO");
    }

    public static boolean isMotorola() {
        return isRom("MOTOROLA");
    }

    public static boolean isOnePlus() {
        return isRom("ONEPLUS");
    }

    public static boolean isNubia() {
        return isRom("NUBIA");
    }

    public static boolean isOppo() {
        return isRom("OPPO");
    }

    public static boolean isBlackShark() {
        return isRom("BLACKSHARK");
    }

    public static boolean isHuawei() {
        return isRom("HUAWEI");
    }

    public static boolean isVivo() {
        return isRom("VIVO");
    }

    /**
     * Null until the first isRom call. After that, later calls only compare strings and start no
     * processes.
     */
    public static String romName;

    public static boolean isRom(String rom) {
        if (romName != null) {
            return romName.equals(rom);
        }

        String manufacturer = Build.MANUFACTURER;
        // A manufacturer of "Xiaomi" matches here regardless of case. A device reporting the MIUI
        // property is also classed as XIAOMI, whatever its manufacturer. Because Xiaomi is checked
        // first, it wins over later vendors.
        if ("XIAOMI".equalsIgnoreCase(manufacturer) ||
                !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            romName = "XIAOMI";
        } else if ("HUAWEI".equalsIgnoreCase(manufacturer) ||
                !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
            romName = "HUAWEI";
        } else if ("OPPO".equalsIgnoreCase(manufacturer) ||
                !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
            romName = "OPPO";
        } else if ("VIVO".equalsIgnoreCase(manufacturer) ||
                !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"))) {
            romName = "VIVO";
        } else if ("ONEPLUS".equalsIgnoreCase(manufacturer)) {
            romName = "ONEPLUS";
        } else if ("BLACKSHARK".equalsIgnoreCase(manufacturer)) {
            romName = "BLACKSHARK";
        } else if ("NUBIA".equalsIgnoreCase(manufacturer)) {
            romName = "NUBIA";
        } else if ("LENOVO".equalsIgnoreCase(manufacturer)) {
            romName = "LENOVO";
        } else if ("MOTOROLA".equalsIgnoreCase(manufacturer)) {
            romName = "MOTOROLA";
        } else if ("MEIZU".equalsIgnoreCase(manufacturer)) {
            romName = "MEIZU";
        } else if (Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("FLYME")) {
            romName = "MEIZU";
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.smartisan.version"))){
            romName = "SMARTISAN";
        } else {
            if (manufacturer != null) {
                // An unlisted maker such as "samsung" becomes "SAMSUNG", so isRom("SAMSUNG") would
                // then be true.
                romName = manufacturer.toUpperCase();
            } else {
                // Lowercase, so no uppercase query such as isRom("UNKNOWN") matches it.
                romName = "unknown";
            }
        }
        return romName.equals(rom);
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        Process p = null;
        try {
            // Starts a getprop process for each lookup, up to five on the first detection. Only
            // the first output line is read. An unset property yields an empty line, or null at
            // end of stream, and both count as empty to the callers.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (Exception ex) {
            line = null;
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                // The process is destroyed even on success, so no child process remains after the
                // read.
                p.destroy();
            }
        }

        return line;
    }

    public static boolean isXiaomi() {
        return isRom("XIAOMI");
    }

    public static boolean isMeizu(){
        return isRom("MEIZU");
    }
}
