/*
 * Holds one view config row: an id and four colour ints, with equals, hashCode and toString over
 * all five. DaoImpl writes it to the view config table, and GetViewConfigDataJob reads the row
 * with the highest id back into it.
 */
package app.database;

/**
 * Data class to save view configuration data to database
 */
public final class ViewConfigData {
    /**
     * The read returns the row with the highest viewConfigId, so this id picks which stored config
     * wins.
     */
    public final int viewConfigId;
    public final int bottomViewColor;
    public final int itemColor;
    public final int textColor;
    public final int playButtonColor;


    public ViewConfigData(int viewConfigId, int bottomViewColor, int itemColor, int textColor, int playButtonColor) {
        this.viewConfigId = viewConfigId;
        this.bottomViewColor = bottomViewColor;
        this.itemColor = itemColor;
        this.textColor = textColor;
        this.playButtonColor = playButtonColor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ViewConfigData) {
                ViewConfigData other = (ViewConfigData) obj;
                // All five fields are plain ints, so equality is a field-by-field == check.
                if (viewConfigId == other.viewConfigId && bottomViewColor == other.bottomViewColor
                        && itemColor == other.itemColor && textColor == other.textColor
                        && playButtonColor == other.playButtonColor) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are mixed with factor 31 in declaration order. For example, (0, 0, 0, 0, 5)
        // hashes to 5, and (1, 0, 0, 0, 0) to 31 × 31 × 31 × 31 = 923521.
        return (((viewConfigId * 31 + bottomViewColor) * 31 + itemColor) * 31 + textColor) * 31 + playButtonColor;
    }

    @Override
    public String toString() {
        return "ViewConfigData(viewConfigId=" + this.viewConfigId + ", bottomViewColor=" + this.bottomViewColor + ", itemColor=" + this.itemColor + ", textColor=" + this.textColor + ", playButtonColor=" + this.playButtonColor + ")";
    }

}
