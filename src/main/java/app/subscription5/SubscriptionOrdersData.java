/*
 * Wrapper around an ArrayList whose equality, hash code and text all delegate to the list, so two
 * holders with equal lists compare equal.
 */
package app.subscription5;

import java.util.ArrayList;

public final class SubscriptionOrdersData {
    public final ArrayList orderData;

    /**
     * The list is stored without copying, so later changes to it alter hashCode. A null list makes
     * equals and hashCode throw NullPointerException.
     */
    public SubscriptionOrdersData(ArrayList arrayList) {
        this.orderData = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SubscriptionOrdersData) && this.orderData.equals(((SubscriptionOrdersData) obj).orderData);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.orderData.hashCode();
    }

    @Override
    public final String toString() {
        return "SubscriptionOrdersData(orderData=" + this.orderData + ")";
    }
}
