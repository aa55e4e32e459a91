package e.app.core.db.entity;

/**
 * One stat event waiting for upload: a row of LOG_EVENT_ENTITY (see LogEventEntityDao).
 */
public class LogEventEntity {
    private Long id;
    private String json;

    public LogEventEntity(Long id, String json) {
        this.id = id;
        this.json = json;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
