/*
 * Reads and writes user name, password, first-use time and two one-shot flags in the private
 * "user" SharedPreferences file through one shared editor; each setter calls apply, which commits
 * in memory at once and writes to disk in the background.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveUserUtils {
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;

    public SaveUserUtils(Context cont){
        sharedPref = cont.getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
    }
    public void setUserName(String name){
        editor.putString("userName",name);
        editor.apply();
    }
    public String getUserName(){
        return sharedPref.getString("userName","");
    }
    public void setPwd(String pwd){
        editor.putString("pwd",pwd);
        editor.apply();
    }
    public String getPwd(){
        return sharedPref.getString("pwd","");
    }
    /**
     * Returns 0 until setFirstUseTime has been called.
     */
    public long getFirstUseTime(){
        return sharedPref.getLong("firstTime", 0);
    }
    public void setFirstUseTime(long time){
        editor.putLong("firstTime", time);
        editor.apply();
    }
    /**
     * Both flags default to true and their setters can only clear them, so each reads true until
     * its setter has run once.
     */
    public boolean getFirsLike(){
        return sharedPref.getBoolean("firstLike",true);
    }
    public void setFirstLike(){
        editor.putBoolean("firstLike",false);
        editor.apply();
    }
    public boolean getFirsNoLike(){
        return sharedPref.getBoolean("firstNoLike",true);
    }
    public void setFirstNoLike(){
        editor.putBoolean("firstNoLike",false);
        editor.apply();
    }
}
