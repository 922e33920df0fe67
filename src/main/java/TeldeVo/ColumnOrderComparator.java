/*
 * Orders column definitions by the rank of their "other:idkind" attribute, then puts columns whose
 * "other:internalname" is blank ahead of those where it is set, then compares column names
 * ignoring case. compare casts both arguments to ColumnDefinition and delegates to compareColumns.
 * A runtime exception inside compareColumns, such as one from a null column name, makes the pair
 * compare as equal (0).
 */
package TeldeVo;

import java.util.Comparator;

class ColumnOrderComparator implements Comparator {
    public int compareColumns(ColumnDefinition a, ColumnDefinition b) {

        try {

            String ia = a.getAttribute("other:idkind");
            String ib = b.getAttribute("other:idkind");

            int rank_a = idKindRank(ia);
            int rank_b = idKindRank(ib);

            // Ranks lie in 0..3, so the subtraction cannot overflow; "id" against "owner" gives 0
            // - 2 = -2, and the id column sorts first.
            int c = rank_a - rank_b;
            if (c != 0)
                return c;

            boolean a_is_external = !StringUtils.isBlank(a.getAttribute("other:internalname"));
            boolean b_is_external = !StringUtils.isBlank(b.getAttribute("other:internalname"));
            if(!a_is_external && b_is_external)
                return -1;
            else if(a_is_external && !b_is_external)
                return 1;

            String a_name = a.getAttribute("ColumnName");
            String b_name = b.getAttribute("ColumnName");

            return a_name.compareToIgnoreCase(b_name);

        } catch (RuntimeException e) {
            return 0;
        }

    }

    private int idKindRank(String idKind) {

        if (StringUtils.equalsIgnoreCase(idKind, "id"))
            return 0;

        if (StringUtils.equalsIgnoreCase(idKind, "parent"))
            return 1;

        if (StringUtils.equalsIgnoreCase(idKind, "owner"))
            return 2;

        return 3;

    }

    @Override
    public int compare(Object a, Object b) {
        ColumnDefinition col1 = (ColumnDefinition) a;
        ColumnDefinition col2 = (ColumnDefinition) b;

        return compareColumns(col1, col2);
    }
}
