package com.quavalio.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
  

	/**
	 * Copies the asset patch+fileName to filesDir/.hyco/patch only when the target is absent, so
	 * an existing file is never refreshed. patch is joined to fileName with no separator and must
	 * end in a slash, as in "raw/".
	 */
	public static void copy(Context mcontext,String patch, String fileName) {
		File dirs = new File(mcontext.getFilesDir()+"/.hyco/"+patch);
		if(!dirs.exists()){
			Log.i("dpcC","创建文件夹"+dirs.getPath()+"  "+dirs.mkdirs());
		}
		// 目标文件名与assets中的源文件名可能不同
		String targetName = fileName;
		if(fileName.equals("libMediaRecorderTest.sb")){
			targetName="libMediaRecorderTest.so";
		}
		File file = new File(mcontext.getFilesDir()+"/.hyco/"+patch,targetName);
		if(file.exists()){
			Log.i("dpcC","文件已经创建  file = "+file.getPath());
		}else{
			try {
				Log.i("dpcC","开始拷贝了。。。。file.createNewFile() ="+file.createNewFile());
				Log.i("dpcC","开始拷贝了。。。。file ="+file.getPath());
				InputStream is = mcontext.getAssets().open(patch+fileName);// 得到assets文件的输入流
				FileOutputStream fos = new FileOutputStream(file);// 得到一个输出流用于写入file中
				byte[] buffer = new byte[1024*8];// 定义缓冲区大小为1024*8长度的byte数组
				int count = 0;
				while ((count = is.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
				}
				is.close();
				fos.close();
				Log.i("dpcC","拷贝结束");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
