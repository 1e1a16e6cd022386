// Data binding code inlined into app.bookshelf.cell.BookListAdapter (the total-count row binding's inflate), replaced there by a call to the library (DataBindingUtil.inflate); not built.
package app.bookshelf.cell;

import androidx.databinding.ViewDataBinding;

import app.databinding.BookTotalBaseBinding;

    // In onCreateViewHolder, the total-count row:
                int bindingVersion = BookTotalBaseBinding.BINDING_VERSION;
                androidx.databinding.d_2 component = androidx.databinding.f_2.a;
                BookTotalBaseBinding bookTotalBaseBinding = (BookTotalBaseBinding) ViewDataBinding.inflateInternal(from, R.layout.home_book_total_count_item, parent, false, null);
