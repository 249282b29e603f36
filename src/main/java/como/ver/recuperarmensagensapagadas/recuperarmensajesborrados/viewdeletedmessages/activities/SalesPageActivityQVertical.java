package como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;

/**
 * The sales page with its plans stacked.
 */
public class SalesPageActivityQVertical extends SalesPageActivityQHorizontal {
    @Override
    protected int layout() {
        return R.layout.sales_page_vertical;
    }
}
