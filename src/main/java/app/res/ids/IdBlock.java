/*
 * Gives shorter names to three view ids taken from the generated R class.
 */
package app.res.ids;

import com.evlerix.indiv.hardgees.R;

public final class IdBlock {
    public static final int idSecond = R.id.div_boot_second_block_card;
    public static final int idFirst = R.id.div_boot_first_block_card;
    public static final int idThird = R.id.div_boot_third_block_card;
}
