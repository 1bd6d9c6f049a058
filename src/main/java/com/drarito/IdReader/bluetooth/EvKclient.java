/*
 * Calls SOAP 1.1 operations at the URL given to the constructor, each with one named string
 * argument, and returns the reply as text or as a short error code. For use on a thread, setParam
 * stores a call, run performs it and getResult() returns the stored reply. The thirteen-argument
 * getResult submits a JSON face-comparison request built from identity-card and lane data, polls a
 * result operation every 500 ms, and returns the reported SimilarityMeasure, or -1 on any failure.
 * Helper methods turn image files and bitmaps into Base64 text.
 */
package com.drarito.IdReader.bluetooth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EvKclient implements Runnable{

    String serviceUrl = "http://203.0.113.10:10005";
    String nameSpace = "urn:EvGSoapService";
    String methodFaceCompareJson = "FaceCompareJson";
    String methodFaceCompareResultJson = "FaceCompareResultJson";

    String gserviceUrl = "";
	String gNameSpace = "";
	/**
	 * Every EvClient call overwrites result, and so does the first catch in the long getResult, so
	 * one instance should not serve two calls at once.
	 */
	String result = "";
	String gEvmethod = "";
	String gMethodParamName = "";
	String gParam = "";
    /**
     * returnResult stays "" until run has finished, so a caller must wait for the thread, for
     * example with join, before reading getResult().
     */
    String returnResult = "";



	public EvKclient(String serverPath){
		this.gserviceUrl = serverPath;
		this.gNameSpace =  "urn:EvGSoapService";
		// One transport is built per instance and reused by every EvClient call.
		ht = new HttpTransportSE(gserviceUrl);
	}

    public void setParam(String evmethod, String MethodParamName, String param){
        gEvmethod = evmethod;
        gMethodParamName = MethodParamName;
        gParam = param;
    }
    @Override
    public void run() {
        returnResult = this.EvClient ( gEvmethod,gMethodParamName, gParam);
    }

    public String getResult(){
        return this.returnResult;
    }

	public String EvClient (String evmethod, String MethodParamName, String para){
		try {
			SoapObject request = new SoapObject(gNameSpace, evmethod);
			request.addProperty(MethodParamName, para);

			SoapSerializationEnvelope envelope = new  SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.bodyOut = request;
			ht.call(null, envelope);

			if (envelope.getResponse() != null) {
				envelope.getResult();
				result=envelope.getResponse().toString();
			} else {
				result = "无此产品.";
			}
		} catch (Exception e) {
            e.printStackTrace();
            String exceptionInfo = e.getMessage();
            // Known failures become single-digit codes: "1" timeout, "2" unknown host, "3" unknown
            // service, "4" when the exception text contains "connect failed"; any other failure
            // returns its message, which may be null.
            if (e instanceof SocketTimeoutException) {
                exceptionInfo = "1";
            } else if (e instanceof UnknownHostException) {
                exceptionInfo = "2";
            } else if(e instanceof UnknownServiceException){
                exceptionInfo = "3";
            } else if (e.toString().contains("connect failed")) {
                exceptionInfo = "4";
            }
            result = exceptionInfo;
        }
		return result;
	}
	/**
	 * Sex and Nation go out as JSON numbers and every other field as a string, nested under
	 * ID_Info, LocationInfo and UserInfo, with RealPhoto at the top level.
	 */
	public int getResult(String name,int Sex,int Nation,String Birthday, String HomeAddress, String ID_Code,
						String LicenseOrganization, String StartDate,String EndDate, String ID_Photo,
						String Location,String Lane,String RealPhoto) {
		String StrQueryFaceCompareResult="";
		String compareRequestResult ="";
		int Ret = -1;
		try {
			JSONObject j = new JSONObject();

			JSONObject ID_Info = new JSONObject();
			ID_Info.put("Name", name);
			ID_Info.put("Sex", Sex);
			ID_Info.put("Nation", Nation);
			ID_Info.put("Birthday", Birthday);
			ID_Info.put("HomeAddress", HomeAddress);
			ID_Info.put("ID_Code", ID_Code);
			ID_Info.put("LicenseOrganization", LicenseOrganization);
			ID_Info.put("StartDate", StartDate);
			ID_Info.put("EndDate", EndDate);
			ID_Info.put("ID_Photo", ID_Photo);

			JSONObject LocationInfo = new JSONObject();
			LocationInfo.put("MapCoordinate", "");
			LocationInfo.put("Address", "");
			LocationInfo.put("LocationCode", Location);
			LocationInfo.put("LaneCode", Lane);

			JSONObject UserInfo = new JSONObject();
			UserInfo.put("UserName", "");
			UserInfo.put("PassWord", "");

			j.putOpt("ID_Info", ID_Info);
			j.putOpt("LocationInfo", LocationInfo);
			j.putOpt("UserInfo", UserInfo);
			j.put("RealPhoto", RealPhoto);

			// The full reply text of this submission is sent unchanged as the argument of every
			// later result query.
			compareRequestResult = this.EvClient ( this.methodFaceCompareJson,
					"strFaceCompareRequest", j.toString());

			// An error code such as "1" or the fixed no-response text is not a JSON object, so
			// parsing throws and the method returns -1.
			JSONObject jsonObject = new JSONObject(compareRequestResult);
			Ret = jsonObject.getInt("RET");

		} catch (Exception e) {
			result= e.toString();
			e.printStackTrace();
            Ret = -1;
			return Ret;
        }

		// Only RET 0 starts polling; any other value yields -1.
		if (Ret !=-1 && Ret ==0){
			int count=0;
			// poll for the comparison result, at most 11 queries
			while (true){
				try {
					delay(500);
					// delay restores the interrupt flag, so an interrupt during the sleep ends
					// polling before another query; on the first pass that leaves an empty
					// response, whose parse fails and gives -1.
					if (Thread.currentThread().isInterrupted()) break;
					StrQueryFaceCompareResult = this.EvClient(this.methodFaceCompareResultJson, "strFaceCompareResultRequest", compareRequestResult);
					JSONObject jsonObject = new JSONObject(StrQueryFaceCompareResult);
					// This is checked before RET is read, so the eleventh response becomes the
					// final answer whatever its RET.
					if (count==10) break;
					Ret = jsonObject.getInt("RET");
					if (!(Ret == 1)) break;
					count++;
				}catch (Exception e) {
					Log.e("compareThread", "recv false");
					e.printStackTrace();
					break;
				}
			}
			try{
				// Example: replies with RET 1, then 1, then 2 with SimilarityMeasure 87 end the
				// loop on the third query and return 87; a reply without that key returns -1.
				JSONObject jsonObject = new JSONObject(StrQueryFaceCompareResult);
				Ret = jsonObject.getInt("SimilarityMeasure");
				return Ret;
			}catch(JSONException e){
				Log.e("compareThread", e.toString());
                return -1;
			}
		}else return -1;
	}




	private void delay(int ms){
		try {
			Thread.currentThread();
			Thread.sleep(ms);
		}catch(InterruptedException e){
			Thread.currentThread().interrupt();
			e.printStackTrace();
		}

	}




    /**
     * Returns null for an empty path, a missing file, or a file BitmapFactory cannot decode.
     */
    private Bitmap ReadImg2Bitmap(String szPath)
    {
        if(szPath.isEmpty())  return null;
        Bitmap bitmap=null;
        File file=new File(szPath);
        if(file.exists())
        {
            bitmap = BitmapFactory.decodeFile(szPath);
        }
        return bitmap;
    }

	public String bitmaptoString(Bitmap bitmap){
		String encodedImageBase64 = null;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
		byte[] bytes = outputStream.toByteArray();

		// NO_WRAP keeps the Base64 text on one line.
		encodedImageBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
		return  encodedImageBase64;
	}


	private Bitmap small(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// Scales both sides to a tenth with filtering, so a 1000 by 800 bitmap becomes 100 by 80.
		matrix.postScale(0.1f,0.1f);
		return Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
	}

	public String toUtf8(String ss){
		String out = null;
		// A UTF-8 round trip gives back an equal string for well-formed text; out stays null if
		// the charset lookup throws.
		try {out = new String(ss.getBytes("UTF-8"), "UTF-8");
		return out;
		} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
		return out;	
		}
	}
	HttpTransportSE ht ;

}
