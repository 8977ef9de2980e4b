/*
 * An immutable record of ten strings from one in-house app entry, of which only the package name,
 * logo, name and description can be read back.
 */
package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_Beans;

/** One in-house app entry of the ad configuration's AllAppData. */
public class Bcharge_Ani_AllAppDataBeans {
    private final String App_Id, App_PackageName, App_Logo, App_Name, App_Promo, App_Desc, Downloads, Free, Ratings, VideoURL;

    /**
     * Arguments are positional and all strings, so their order must follow the fields: in ("1",
     * "com.example.flashlight", "", "Flashlight", "", "A bright torch", ...) the fourth is the
     * name and the sixth is the description.
     */
    public Bcharge_Ani_AllAppDataBeans(String App_Id, String App_PackageName, String App_Logo, String App_Name, String App_Promo,
                                       String App_Desc, String Downloads, String Free, String Ratings, String VideoURL) {
        this.App_Id = App_Id;
        this.App_PackageName = App_PackageName;
        this.App_Logo = App_Logo;
        this.App_Name = App_Name;
        this.App_Promo = App_Promo;
        this.App_Desc = App_Desc;
        this.Downloads = Downloads;
        this.Free = Free;
        this.Ratings = Ratings;
        this.VideoURL = VideoURL;
    }

    public String getApp_PackageName() {
        return App_PackageName;
    }

    public String getApp_Logo() {
        return App_Logo;
    }

    public String getApp_Name() {
        return App_Name;
    }

    public String getApp_Desc() {
        return App_Desc;
    }
}
