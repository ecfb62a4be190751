package com.dorlalio.takeaways.bean.report;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A tracking report waiting on the device to be sent: the report as JSON (value) and the user it
 * was made for (uid; null when signed out).
 */
@Entity(tableName = "tb_report_record")
public class ReportRecordItem {
    /**
     * Room assigns the id on insert while it is null.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    /**
     * The column is named uid though the field is uuid; SQL must use uid.
     */
    @ColumnInfo(name = "uid")
    private String uuid;
    private String value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
