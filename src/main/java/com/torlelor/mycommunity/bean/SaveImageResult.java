package com.torlelor.mycommunity.bean;

/**
 * @project MyCommunity
 * @package com/torlelor/mycommunity/bean
 */

public class SaveImageResult {

    /**
     * Holds a single field, with no status or msg.
     */
    public String path;
}
