/*
 * Once init is called, this single shared instance becomes the process-wide default
 * uncaught-exception handler. On a crash it builds a text report from the deviceInfo entries
 * followed by the stack traces, and writes it to a timestamp-named .log file. That file goes in a
 * folder on external storage named after the app's name string. It then waits three seconds and
 * kills the process. Every non-null throwable is handled this way, and the previously installed
 * handler is reached only when the throwable is null.
 */
package com.nortalin.tool.housecalc.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.nortalin.tool.housecalc.AppContext;
import com.nortalin.tool.housecalc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 收录：
 * 闪退时的异常日志信息
 * 发生的时间
 * --------------------------
 * 存储到本地的日志文件中
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private Context context;

    //附加信息，写在日志文件开头
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    /**
     * Built when the static INSTANCE is created, so AppContext.getInstance() must already return a
     * usable instance before this class is first touched. The trailing slash lets a file name be
     * appended directly.
     */
    public String logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
            AppContext.getInstance().getResources().getString(R.string.app_name) + "/";

    /**
     * Names have one-second resolution: two crashes within the same second get the same name, and
     * the second write replaces the first file.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH:mm:ss");

    /**
     * 单例（饿汉式）
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    private CrashHandler(){}//私有无参构造
    public static CrashHandler getInstance(){//提供公有,静态方法
        return INSTANCE;//饿汉式（直接创建实例对象）
    }

    public void init(Context context) {
        this.context = context;
        // Must be read before the next line installs this handler, or the saved handler would be
        // this object itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);//关键（通常Java默认的异常处理，Java虚拟机就会立即终止；如果我们设置自定义的UncaughtExceptionHandler处理器之后，Java虚拟机就将相应控制权转移到我们自定义处理器的uncaughtException方法当中。）
    }

    //当程序中有未被捕获的异常，系统将会自动调用这个方法
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if(!handleException(e) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);//如果自己不处理，交给系统处理
        }else {
            try {
                Thread.sleep(3000);//线程挂起3s
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // System.exit runs only if killProcess returns.
            android.os.Process.killProcess(android.os.Process.myPid());//退出进程
            System.exit(1);//使虚拟机退出，参数为1表示异常退出
        }
    }

    private boolean handleException(final Throwable e) {
        if (e == null) {
            return false;
        }
        // Write failures are caught inside saveCrashInfoToFile, so true is still returned and the
        // process is killed even when no file was written.
        saveCrashInfoToFile(e);
        Logger.info("fileName" + e);
        return true;
    }

    private String saveCrashInfoToFile(Throwable ex) {
        //写入附加信息
        StringBuffer sb = new StringBuffer();
        for(Map.Entry<String, String> entry : deviceInfo.entrySet()){
            sb.append(entry.getKey()+ "=" + entry.getValue() + "\n");
        }

        //将异常堆栈（含各级cause）写入writer
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while(cause != null){
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);

        String fileName = null;
        try {
            fileName = dateFormat.format(new Date()) + ".log";//文件名按照时间戳生成
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){//MEDIA_MOUNTED-已挂载，可读写
                File dir = new File(logDirectory);
                if(!dir.exists()) {
                    dir.mkdirs();
                }
                //在logDirectory文件夹下面创建fileName文件
                FileOutputStream fos = new FileOutputStream(logDirectory + fileName);
                fos.write(sb.toString().getBytes());//将日志信息写入指定文件
                fos.close();
            }
        } catch (Exception e) {
            Log.e("g.g", "saveCrashInfoToFile e = " + e);
            fileName = null;
        }
        return fileName;
    }
}
