package com.torlelor.mycommunity.bean;

/**
 * @project MyCommunity
 * @package com/torlelor/mycommunity/bean
 */

public class SaveImage {

    public int status;
    public String msg;
    /**
     * data is a plain String here, not a nested object.
     */
    public String data;
}
