/*
 * Wraps a row binding for a RecyclerView: the binding's root view goes to the ViewHolder base, and
 * the binding is kept so its views stay reachable.
 */
package ui.shelf;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BookTotalBaseBinding;

public final class ShelfItemHolder extends RecyclerView.ViewHolder {
    public final BookTotalBaseBinding binding;

    public ShelfItemHolder(BookTotalBaseBinding bookTotalBaseBinding) {
        super(bookTotalBaseBinding.getRoot());
        this.binding = bookTotalBaseBinding;
    }
}
