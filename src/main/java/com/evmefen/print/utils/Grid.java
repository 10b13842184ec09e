package com.evmefen.print.utils;

/**
 * Struct containing the grid parameters
 */
public class Grid {

    /**
     * GridReader.parse sets DOUBLE for two or more content elements, SINGLE otherwise.
     */
    public enum GridType {
        SINGLE, DOUBLE
    }

    // grid type
    private GridType type = GridType.SINGLE; // assume, to be on the safe side, the grid to be single
    
    // grid size (points)
    private double widthPt = 0.;
    private double heightPt = 0.;
    
    // margins (points)
    private double marginLeftPt = 0.;
    private double marginRightPt = 0.;
    private double marginTopPt = 0.;
    private double marginBottomPt = 0.;
    
    // grid total size (points)
    private double totalWidthPt = 0.;
    /**
     * The totals are plain stored values, and no setter recomputes them. GridReader.parse sets
     * them to size plus both margins, e.g. width 500 with margins 20 and 30 gives 550. Changing
     * the width or margins later leaves the totals stale.
     */
    private double totalHeightPt = 0.;
    
    /**
     * Stays null when the grid has no background-color attribute.
     */
    private String backgroundColor = null;

    /**
     * @return the type
     */
    public GridType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(GridType type) {
        this.type = type;
    }

    /**
     * @return the widthPt
     */
    public double getWidthPt() {
        return widthPt;
    }

    /**
     * @param widthPt the widthPt to set
     */
    public void setWidthPt(double widthPt) {
        this.widthPt = widthPt;
    }

    /**
     * @return the heightPt
     */
    public double getHeightPt() {
        return heightPt;
    }

    /**
     * @param heightPt the heightPt to set
     */
    public void setHeightPt(double heightPt) {
        this.heightPt = heightPt;
    }

    /**
     * @return the marginLeftPt
     */
    public double getMarginLeftPt() {
        return marginLeftPt;
    }

    /**
     * @param marginLeftPt the marginLeftPt to set
     */
    public void setMarginLeftPt(double marginLeftPt) {
        this.marginLeftPt = marginLeftPt;
    }

    /**
     * @return the marginRightPt
     */
    public double getMarginRightPt() {
        return marginRightPt;
    }

    /**
     * @param marginRightPt the marginRightPt to set
     */
    public void setMarginRightPt(double marginRightPt) {
        this.marginRightPt = marginRightPt;
    }

    /**
     * @return the marginTopPt
     */
    public double getMarginTopPt() {
        return marginTopPt;
    }

    /**
     * @param marginTopPt the marginTopPt to set
     */
    public void setMarginTopPt(double marginTopPt) {
        this.marginTopPt = marginTopPt;
    }

    /**
     * @return the marginBottomPt
     */
    public double getMarginBottomPt() {
        return marginBottomPt;
    }

    /**
     * @param marginBottomPt the marginBottomPt to set
     */
    public void setMarginBottomPt(double marginBottomPt) {
        this.marginBottomPt = marginBottomPt;
    }

    /**
     * @return the totalWidthPt
     */
    public double getTotalWidthPt() {
        return totalWidthPt;
    }

    /**
     * @param totalWidthPt the totalWidthPt to set
     */
    public void setTotalWidthPt(double totalWidthPt) {
        this.totalWidthPt = totalWidthPt;
    }

    /**
     * @return the totalHeightPt
     */
    public double getTotalHeightPt() {
        return totalHeightPt;
    }

    /**
     * @param totalHeightPt the totalHeightPt to set
     */
    public void setTotalHeightPt(double totalHeightPt) {
        this.totalHeightPt = totalHeightPt;
    }

    /**
     * @return the backgroundColor
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * @param backgroundColor the backgroundColor to set
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

}
