/*
 * One search text per row of table SEARH_CONTENT, written and read by SearhContentDao; id is null
 * until the row is inserted.
 */
package com.dorlalio.takeaways.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search text the user entered.
 */
@Entity
public class SearhContent {
    @Id
    private Long id;
    /**
     * A null content is stored as NULL in the CONTENT column.
     */
    private String content;

    public SearhContent() {
    }

    public SearhContent(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
