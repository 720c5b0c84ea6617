package com.telvorix.wifi.model;

import java.util.ArrayList;

/**
 * A stored list of package names (Gson JSON), e.g. prefs "list app skip" and "list app game boost".
 */
public class LstPkgNameTaskInfo {

    /**
     * Gson fills this by field name, so renaming it breaks lists that are already stored.
     */
    public ArrayList<String> lstPkgName;

    public LstPkgNameTaskInfo(ArrayList<String> lstPkgName) {
        this.lstPkgName = lstPkgName;
    }
}
