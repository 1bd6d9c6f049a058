package com.example.zto.zto56pdaunity.tool;

import android.content.Context;

import com.example.zto.zto56pdaunity.tool.common.Files;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未捕获异常: 写入错误日志目录(Files.errfile)后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(Files.errfile);
            dir.mkdirs();
            String name = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".txt";
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)))) {
                ex.printStackTrace(writer);
            }
        } catch (Exception ignored) {
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
