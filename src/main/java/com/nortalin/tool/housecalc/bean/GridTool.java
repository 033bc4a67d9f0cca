/*
 * Pairs a title string with an int image value for one grid cell, both set in the constructor.
 */
package com.nortalin.tool.housecalc.bean;

public class GridTool {

    private String toolTitle;
    /**
     * Stored as an int identifier rather than an image object, and nothing here checks that it
     * refers to an existing image.
     */
    private int toolImg;

    public GridTool(String title,int img){
        this.toolTitle = title;
        this.toolImg = img;
    }

    public int getToolImg() {
        return toolImg;
    }

    public void setToolImg(int toolImg) {
        this.toolImg = toolImg;
    }

    public String getToolTitle() {
        return toolTitle;
    }

    public void setToolTitle(String toolTitle) {
        this.toolTitle = toolTitle;
    }
}
