package com.pelsavex.batterychargingeffect;

public class Bcharge_Ani_EUGeneral {
    /** An asset path, so it is also one of the fonts that the charging screen lists. */
    public static String roboto_font_path = "font/Roboto-Regular.ttf";
}
