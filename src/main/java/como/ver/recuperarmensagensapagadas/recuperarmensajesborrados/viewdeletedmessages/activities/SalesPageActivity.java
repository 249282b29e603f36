package como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.activities;

import como.ver.recuperarmensagensapagadas.recuperarmensajesborrados.viewdeletedmessages.R;

/**
 * The default sales page, scrolling.
 */
public class SalesPageActivity extends SalesPageActivityQHorizontal {
    @Override
    protected int layout() {
        return R.layout.sales_page;
    }
}
