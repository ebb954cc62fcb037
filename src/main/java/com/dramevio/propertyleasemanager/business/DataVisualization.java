/*
 * Plain containers that hand yearly figures to MPAndroidChart charts: expense and revenue
 * bar-chart series per property or per month, a combined revenue chart with lease counts, and pie
 * charts. All fields are public, and constructors keep the passed lists and arrays by reference
 * without copying them. PieChartData lazily sums its entries into a cached total on the first
 * getTotal call, and the expense and revenue subclasses only fix its titles.
 */
package com.dramevio.propertyleasemanager.business;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class DataVisualization {

    public static class ExpensesPerPropertyBarChartData {
        public int year;
        public List<PropertyExpensesData> propertyExpensesDataList;

        public ExpensesPerPropertyBarChartData(int year, List<PropertyExpensesData> propertyExpensesDataList) {
            this.propertyExpensesDataList = propertyExpensesDataList;
            this.year = year;
        }
    }

    public static class PropertyExpensesData {
        /**
         * No length is enforced here; index meaning is set by the code that fills the array.
         */
        public float[] expenses;
        public String propertyName;

        public PropertyExpensesData(float[] expenses, String propertyName) {
            this.expenses = expenses;
            this.propertyName = propertyName;
        }
    }

    /**
     * Same shape as ExpensesPerPropertyBarChartData; only the type differs, letting consumers tell
     * the two charts apart.
     */
    public static class ExpensesPerMonthBarChartData {
        public int year;
        public List<PropertyExpensesData> propertyExpensesDataList;

        public ExpensesPerMonthBarChartData(int year, List<PropertyExpensesData> propertyExpensesDataList) {
            this.propertyExpensesDataList = propertyExpensesDataList;
            this.year = year;
        }
    }

    public static class PieChartData {
        public ArrayList<PieEntry> entries;
        public String cardTitle;
        public String pieChartTitle;
        public int year;
        /**
         * -1 marks a total not yet computed; getTotal fills it on first use.
         */
        public float total = -1;

        public PieChartData(ArrayList<PieEntry> entries, String cardTitle, String pieChartTitle, int year) {
            this.entries = entries;
            this.cardTitle = cardTitle;
            this.pieChartTitle = pieChartTitle;
            this.year = year;
        }

        /**
         * Sums once and caches: entries of 10 and 15 give 25, and later changes to entries are not
         * reflected. An empty list gives 0; if the values really sum to -1, the sum is recomputed
         * on each call. A null entries list throws on iteration.
         */
        public float getTotal() {
            if (total == -1) {
                total = 0.0f;
                for (PieEntry entry : entries) {
                    total += entry.getValue();
                }
            }

            return total;
        }
    }

    public static class ExpensesPieChartData extends PieChartData {

        public ExpensesPieChartData(ArrayList<PieEntry> entries, int year) {
            // Both titles are fixed English strings; only entries and year vary.
            super(entries, "Expenses Distribution Pie Chart", "Expenses Distribution", year);
        }
    }

    public static class RevenuePieChartData extends PieChartData {

        public RevenuePieChartData(ArrayList<PieEntry> entries, int year) {
            super(entries, "Revenue Distribution Pie Chart", "Revenue Distribution", year);
        }
    }

    public static class RevenuePerMonthBarChartData {
        public int year;
        public List<PropertyRevenueData> propertyRevenueDataList;

        public RevenuePerMonthBarChartData(int year, List<PropertyRevenueData> propertyRevenueDataList) {
            this.propertyRevenueDataList = propertyRevenueDataList;
            this.year = year;
        }
    }

    public static class RevenuePerPropertyCombinedChartData {
        /**
         * Stored beside the revenue series with no length check against propertyRevenueDataList.
         */
        public int[] numLeases;
        public int year;
        public List<PropertyRevenueData> propertyRevenueDataList;

        public RevenuePerPropertyCombinedChartData(int year, int[] numLeases, List<PropertyRevenueData> propertyRevenueDataList) {
            this.propertyRevenueDataList = propertyRevenueDataList;
            this.numLeases = numLeases;
            this.year = year;
        }
    }

    public static class PropertyRevenueData {
        public float[] revenues;
        public String propertyName;

        public PropertyRevenueData(float[] revenues, String propertyName) {
            this.revenues = revenues;
            this.propertyName = propertyName;
        }
    }


}
