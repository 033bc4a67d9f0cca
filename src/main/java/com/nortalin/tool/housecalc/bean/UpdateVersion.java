/*
 * Holds the details of one version: a version string, file path, size, feature text, a date
 * string, a force flag and a code. All of them are plain fields with getters and setters and no
 * checks.
 */
package com.nortalin.tool.housecalc.bean;

import java.io.Serializable;

public class UpdateVersion implements Serializable{
    private String Version;
    private String FilePath;
    /**
     * A double, and this class states no unit for it.
     */
    private double Size;
    private String UpdateFeature;
    private String UpLineDate;
    /**
     * Stored as an int rather than a boolean, so the class itself does not say which values mean
     * forced. It defaults to 0 when never set.
     */
    private int IsForceUpdate;
    /**
     * Like the other int field, it defaults to 0 when absent.
     */
    private int Code;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public double getSize() {
        return Size;
    }

    public void setSize(double size) {
        Size = size;
    }

    public String getUpdateFeature() {
        return UpdateFeature;
    }

    public void setUpdateFeature(String updateFeature) {
        UpdateFeature = updateFeature;
    }

    public String getUpLineDate() {
        return UpLineDate;
    }

    public void setUpLineDate(String upLineDate) {
        UpLineDate = upLineDate;
    }

    public int getIsForceUpdate() {
        return IsForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        IsForceUpdate = isForceUpdate;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
