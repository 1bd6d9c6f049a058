package com.quavalio.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
	private static ProgressDialog dialog = null;
	
   /**
    * Only one dialog is held; any one still showing is dismissed before the new one replaces it.
    */
   public static void show(Context context, String title, String message){
	  dismiss();      
      dialog = new ProgressDialog(context);
      dialog.setTitle(title);
      dialog.setMessage(message);
      dialog.setCancelable(false);
      dialog.show();
   }
   
   public static void dismiss(){
      try {
    	 if (dialog != null && dialog.isShowing()){    		
    		 dialog.dismiss();
    	 }
      } catch (Exception e) {
      }    
      dialog = null;
   }    
}
