// Stand-in for the in-house com.fast.library framework (not served): Items, the rows of a
// MultiTypeAdapter.
package com.fast.library.Adapter.multi;

import java.util.ArrayList;

public class Items extends ArrayList<Item> {
}
