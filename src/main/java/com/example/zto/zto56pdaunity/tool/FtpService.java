package com.example.zto.zto56pdaunity.tool;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.util.Collections;

/**
 * 局域网 FTP 服务(端口 1156, 匿名登录), 供电脑复制本机存储上的文件(日志, 数据库, 照片)
 */
public class FtpService extends Service {
    public static final int PORT = 1156;
    private FtpServer server;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            FtpServerFactory serverFactory = new FtpServerFactory();
            ListenerFactory listenerFactory = new ListenerFactory();
            listenerFactory.setPort(PORT);
            serverFactory.addListener("default", listenerFactory.createListener());
            BaseUser user = new BaseUser();
            user.setName("anonymous");
            user.setHomeDirectory(Environment.getExternalStorageDirectory().getAbsolutePath());
            user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
            serverFactory.getUserManager().save(user);
            server = serverFactory.createServer();
            server.start();
        } catch (FtpException e) {
            ToastUtil.showToast(this, "FTP服务启动失败:" + e.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (server != null) {
            server.stop();
            server = null;
        }
        super.onDestroy();
    }
}
