// Stand-in for the NewLand N-series connection parameters.
package com.newland.mtypex.nseries;

public class NSConnV100ConnParams {
}
