/*
 * Wraps the private charging_prefs SharedPreferences file with one typed getter and setter per
 * key. Every setter writes with commit(), which blocks the calling thread until the value is on
 * disk. Every getter returns a default when its key is missing, so a new instance anywhere sees
 * the latest committed values.
 */
package com.pelsavex.batterychargingeffect.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. A value never saved reads as its
 * first-run default: theme 1, animation 0, size 200, opacity 254, position BOTTOM.
 */
public class Preferences {
    private final SharedPreferences prefs;

    public Preferences(Context context) {
        // All instances open the same file by name, so settings written through one instance are
        // read by any other, ChargingService's included.
        prefs = context.getSharedPreferences("charging_prefs", Context.MODE_PRIVATE);
    }

    public boolean getStop() {
        // Checked by ChargingService.onStartCommand, where true makes the service stop itself
        // instead of showing the overlay.
        return prefs.getBoolean("Stop", false);
    }

    public void setStop(boolean value) {
        prefs.edit().putBoolean("Stop", value).commit();
    }

    public int getAnimnumber() {
        // Used as an index into Bcharge_Ani_ChargingAnimation.Animation_List when the overlay is
        // drawn.
        return prefs.getInt("Animnumber", 0);
    }

    public void setAnimnumber(int value) {
        prefs.edit().putInt("Animnumber", value).commit();
    }

    public int getbgpos() {
        return prefs.getInt("bgpos", 0);
    }

    public void setbgpos(int value) {
        prefs.edit().putInt("bgpos", value).commit();
    }

    public int getbgyesno() {
        return prefs.getInt("bgyesno", 0);
    }

    public void setbgyesno(int value) {
        prefs.edit().putInt("bgyesno", value).commit();
    }

    public int getchangetheme() {
        return prefs.getInt("changetheme", 0);
    }

    public void setchangetheme(int value) {
        prefs.edit().putInt("changetheme", value).commit();
    }

    public int getchangetxtcolor() {
        return prefs.getInt("changetxtcolor", 0);
    }

    public void setchangetxtcolor(int value) {
        prefs.edit().putInt("changetxtcolor", value).commit();
    }

    public int getchargingonoff() {
        // When 1, ChargingService shows the overlay even while unplugged.
        return prefs.getInt("chargingonoff", 0);
    }

    public void setchargingonoff(int value) {
        prefs.edit().putInt("chargingonoff", value).commit();
    }

    public int getchargingscreen() {
        // When 1, a power-connected broadcast opens the charging screen activity.
        return prefs.getInt("chargingscreen", 0);
    }

    public void setchargingscreen(int value) {
        prefs.edit().putInt("chargingscreen", value).commit();
    }

    public int getfont() {
        return prefs.getInt("font", 0);
    }

    public void setfont(int value) {
        prefs.edit().putInt("font", value).commit();
    }

    public int getfontyesno() {
        return prefs.getInt("fontyesno", 0);
    }

    public void setfontyesno(int value) {
        prefs.edit().putInt("fontyesno", value).commit();
    }

    public int getgalleryonoff() {
        return prefs.getInt("galleryonoff", 0);
    }

    public void setgalleryonoff(int value) {
        prefs.edit().putInt("galleryonoff", value).commit();
    }

    public int getopacity() {
        // ChargingService divides this by 255 to get the overlay's window alpha.
        return prefs.getInt("opacity", 254);
    }

    public void setopacity(int value) {
        prefs.edit().putInt("opacity", value).commit();
    }

    public int getrotation() {
        return prefs.getInt("rotation", 0);
    }

    public void setrotation(int value) {
        prefs.edit().putInt("rotation", value).commit();
    }

    public int getservicecompleteoff() {
        // The overlay is drawn only when this is 1, so the default 0 keeps it hidden.
        return prefs.getInt("servicecompleteoff", 0);
    }

    public void setservicecompleteoff(int value) {
        prefs.edit().putInt("servicecompleteoff", value).commit();
    }

    public int getsetting() {
        return prefs.getInt("setting", 0);
    }

    public void setsetting(int value) {
        prefs.edit().putInt("setting", value).commit();
    }

    public int getsize() {
        // Used as both width and height of the overlay window, in pixels.
        return prefs.getInt("size", 200);
    }

    public void setsize(int value) {
        prefs.edit().putInt("size", value).commit();
    }

    public int gettheme() {
        // The theme carousel stores its page position plus one here, so themes start at 1, like
        // this default.
        return prefs.getInt("theme", 1);
    }

    public void settheme(int value) {
        prefs.edit().putInt("theme", value).commit();
    }

    public int gettxtcolor() {
        return prefs.getInt("txtcolor", -1);
    }

    public void settxtcolor(int value) {
        prefs.edit().putInt("txtcolor", value).commit();
    }

    public String getbgimage() {
        return prefs.getString("bgimage", "");
    }

    public void setbgimage(String value) {
        prefs.edit().putString("bgimage", value).commit();
    }

    public String getpermison_ckeck() {
        return prefs.getString("permison_ckeck", "no");
    }

    public void setpermison_ckeck(String value) {
        prefs.edit().putString("permison_ckeck", value).commit();
    }

    public String getposition() {
        // ChargingService compares this case-sensitively with TOP, LEFT and RIGHT, and any other
        // value means bottom.
        return prefs.getString("position", "BOTTOM");
    }

    public void setposition(String value) {
        prefs.edit().putString("position", value).commit();
    }
}
