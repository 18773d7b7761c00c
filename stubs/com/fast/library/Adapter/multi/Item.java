// Stand-in for the in-house com.fast.library framework (not served): Item, a row of a MultiTypeAdapter.
package com.fast.library.Adapter.multi;

public interface Item {
}
