/*
 * One member row holding id, names, an image file and a silence flag that starts false.
 */
package com.torlelor.mycommunity.bean;

import java.io.File;

public class BannedMemberBean {
    public boolean iskeepSilence;
    public long userID;
    public String userName;
    public File imageFile;
    public String nickName;
}
