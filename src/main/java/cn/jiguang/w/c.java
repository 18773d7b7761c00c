/*
 * Builds tagged log lines and sends them to Android's Log at a level given as an int, from 2
 * (verbose) to 6 (error). Each message first has a process suffix added to its process label. The
 * suffix is worked out once and kept in the static sProcessSuffix. When the flag
 * cn.jiguang.a.a.h_3 is set, each message is also handed to e.a, before any filter runs. Printing
 * to Log then depends on CMD_TO_PRINT_ALL_LOG, DEBUG_MODE, errorOnly and the level.
 */
package cn.jiguang.w;

import android.content.Context;
import android.util.Log;

import cn.jiguang.internal.JConstants;

public class c {
    /**
     * Appends "-" plus the cached suffix to str. For example, a value of "com.app:push" gives
     * "Core" -> "Core-push". A null or empty value gives "Core-" alone.
     */
    public static String a(String str) {
        // The suffix is computed on the first call and reused. A null context passes a null
        // package name, so the "main" case cannot match.
        if (sProcessSuffix == null) {
            Context context = JConstants.getAppContext();
            sProcessSuffix = "-" + processSuffix(cn.jiguang.aw.a.a(context), context != null ? context.getPackageName() : null);
        }
        return str + sProcessSuffix;
    }

    // Part of the process name after ':', or "main" when the process is the package's own one
    private static String processSuffix(String processName, String packageName) {
        if (processName != null) {
            if (!processName.isEmpty()) {
                int indexOf = processName.indexOf(':');
                // Covers a value with no ':' or with ':' as its last character. For example,
                // "com.app:" keeps its whole text unless it equals the package name.
                if (indexOf < 0 || indexOf >= processName.length() - 1) {
                    return (packageName == null || !packageName.equals(processName)) ? processName : "main";
                }
                return processName.substring(indexOf + 1);
            }
        }
        return "";
    }

    /**
     * Level maps to T/V (2), D (3), I (4), W (5) and E (6). Any other level produces no output at
     * either step.
     */
    public static void a(String tag, String process, boolean errorOnly, int level, String msg, Throwable throwable) {
        StringBuilder sb;
        try {
            // From here on, process holds the suffixed label, not the caller's value.
            process = a(process);
            if (cn.jiguang.a.a.h_3) {
                String levelTag;
                if (level != 2) {
                    if (level != 3) {
                        if (level != 4) {
                            if (level != 5) {
                                if (level == 6) {
                                    levelTag = "E";
                                    sb = new StringBuilder("JIGUANG-");
                                    sb.append(tag);
                                    e.a(levelTag, sb.toString(), process, msg, null);
                                }
                            } else {
                                levelTag = "W";
                                sb = new StringBuilder("JIGUANG-");
                                sb.append(tag);
                                e.a(levelTag, sb.toString(), process, msg, null);
                            }
                        } else {
                            levelTag = "I";
                            sb = new StringBuilder("JIGUANG-");
                            sb.append(tag);
                            e.a(levelTag, sb.toString(), process, msg, null);
                        }
                    } else {
                        levelTag = "D";
                        sb = new StringBuilder("JIGUANG-");
                        sb.append(tag);
                        e.a(levelTag, sb.toString(), process, msg, null);
                    }
                } else {
                    levelTag = "T";
                    sb = new StringBuilder("JIGUANG-");
                    sb.append(tag);
                    e.a(levelTag, sb.toString(), process, msg, null);
                }
            }
            // The flag is read in its own try, so a failure there leaves printAll false instead of
            // dropping the message.
            boolean printAll = false;
            try {
                printAll = JConstants.CMD_TO_PRINT_ALL_LOG;
            } catch (Throwable th2) {
            }
            // Unless all logs are forced, only print what the debug and level settings allow
            if (!printAll) {
                // Outside debug mode, only warn and error pass. errorOnly narrows that to error
                // alone.
                if (!JConstants.DEBUG_MODE && level < 5) {
                    return;
                }
                if (errorOnly && level < 6) {
                    return;
                }
                if (!isPrintableLevel(level)) {
                    return;
                }
            }
        } catch (Throwable e2) {
            // Any throw while labelling or filtering drops the message without a trace.
            return;
        }
        try {
            // Output is "[label] msg" under the tag "JIGUANG-" plus the caller's tag.
            if (level != 2) {
                if (level != 3) {
                    if (level != 4) {
                        if (level != 5) {
                            if (level == 6) {
                                Log.e("JIGUANG-" + tag, "[" + process + "] " + msg);
                            }
                        } else {
                            Log.w("JIGUANG-" + tag, "[" + process + "] " + msg);
                        }
                    } else {
                        Log.i("JIGUANG-" + tag, "[" + process + "] " + msg);
                    }
                } else {
                    Log.d("JIGUANG-" + tag, "[" + process + "] " + msg);
                }
            } else {
                Log.v("JIGUANG-" + tag, "[" + process + "] " + msg);
            }
        } catch (Throwable e2) {
        }
    }

    private static boolean isPrintableLevel(int level) {
        return level >= 2;
    }

    private static String sProcessSuffix;
}
