/*
 * Runs a SOAP 1.2 UserLogin call off the main thread and logs the reply once it is back on the
 * main thread. doInBackground ignores its parameters and delegates to login. login returns either
 * the first property of the response body as a string or a JSON error message of the form
 * {"status":0,"msg":...}. onPostExecute parses that string as JSON and logs its "string" entry.
 */
package com.galravel.learningapp.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapTask extends AsyncTask<String, String, String> {

    private Context context;
    private String mobile;
    private String deviceid;
    private String projectid;

    public SoapTask(Context context){
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // login catches exceptions from the call itself, so this catch and the empty return
            // below only cover failures outside its try block; onPostExecute skips an empty
            // result.
            return  login();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if(result!=null && !result.isEmpty()){
                JSONObject resultJson = new JSONObject(result);
                // getString throws when the key is missing and the catch below swallows it, so the
                // log lines are skipped. login's own error replies carry only "status" and "msg",
                // so they log nothing here.
                String status = resultJson.getString("string");
                Log.e("Task", "Task----------------" + resultJson.toString());
                Log.e("Task", "Taskstatus----------------" + status.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String login() throws Exception {
        String wsdl = "https://my.cnki.net/IntegrateLogin/IntegrateLogin.asmx";
        String namespsce = "http://tempuri.org/";
        String methodname = "UserLogin";
        // Kept as the result when the call completes without an exception but getResponse() is
        // null.
        String msg="{\"status\":0,\"msg\":\"服务器未响应，没有返回结果！\"}";
        try {
            SoapObject request = new SoapObject(namespsce, methodname);
            request.addProperty("UserName", "123123");
            request.addProperty("SubUserName", "123456");
            request.addProperty("UserIP","123456");

            // 120: SOAP 1.2
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(120);
            soapEnvelope.bodyOut = request;
            // Tells ksoap2 to encode the request the way .NET ASMX services expect.
            soapEnvelope.dotNet = true;
            HttpTransportSE ht = new HttpTransportSE(wsdl);
            // A null SOAP action is passed; the method is identified by the request's namespace
            // and name.
            ht.call(null, soapEnvelope);
            if (soapEnvelope.getResponse() != null) {
                SoapObject sObj = (SoapObject) soapEnvelope.bodyIn;
                // Only the first child of the response body is kept, as its string form.
                msg = sObj.getProperty(0).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Picks the error message by exception type: timeout, unresolvable host, or any other
            // exception with its message embedded.
            if(e instanceof SocketTimeoutException){
                msg="{\"status\":0,\"msg\":\"连接服务器超时，请检查网络！\"}";
            }else if(e instanceof UnknownHostException){
                msg="{\"status\":0,\"msg\":\"未知服务器，请检查配置\"}";
            }else{
                msg="{\"status\":0,\"msg\":\""+e.getMessage()+"\"}";
            }
        }
        return msg;
    }

}
