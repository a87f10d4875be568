package unnamed;

/**
 * Click on an item of a list, with its position and item.
 */
public interface IngotClickListener<T> {

    void onItemClick(int position, T item);
}
