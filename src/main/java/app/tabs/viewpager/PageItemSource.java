/*
 * Gives page items by position, along with how many there are.
 */
package app.tabs.viewpager;

public interface PageItemSource {
    Object getItem(int position);
    int getItemCount();
}
