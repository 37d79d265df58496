package com.velvabex.sdkmanager;

import java.util.function.Consumer;

/**
 * Runs JavaScript in the game through the runner the host sets, e.g. the engine's ConchJNI.RunJS.
 */
public class JavaScriptProxy {
    private static Consumer<String> mJSCodeRunner;

    public static void setJSCodeRunner(Consumer<String> runner) {
        mJSCodeRunner = runner;
    }

    public static void runJSCode(String code) {
        mJSCodeRunner.accept(code);
    }
}
