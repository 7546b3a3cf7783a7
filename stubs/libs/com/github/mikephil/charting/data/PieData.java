// Stand-in for MPAndroidChart (not served by any registry): the data shown by a pie chart.
package com.github.mikephil.charting.data;

public class PieData {
    private PieDataSet dataSet;
    private boolean drawValues = true;

    public PieData() {
    }

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setDataSet(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * Only kept here; MPAndroidChart passes it on to each data set.
     */
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public float getYValueSum() {
        return dataSet == null ? 0f : dataSet.getYValueSum();
    }
}
