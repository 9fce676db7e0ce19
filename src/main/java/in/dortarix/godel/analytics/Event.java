/*
 * Builds an analytics event through chained setters that each return this. The enum overloads
 * store the constant's name, so setCategory(Category.UI) and setCategory("UI") produce the same
 * event. toString prints all four fields, showing null for any left unset.
 */
package in.dortarix.godel.analytics;

/**
 * One analytics record {category, action, label, value}; action and value may stay unset.
 */
public class Event {

    public enum Category { UI, UBER, ACS, GODEL }

    public enum Action { INFO, FALLBACK, CHECK, CLICK, OTHER }

    private String category;
    private String action;
    private String label;
    private String value;

    public Event setCategory(Category category) {
        // name() is called on the argument, so a null Category throws NullPointerException, while
        // the String overload accepts null.
        return setCategory(category.name());
    }

    public Event setCategory(String category) {
        this.category = category;
        return this;
    }

    public Event setAction(Action action) {
        return setAction(action.name());
    }

    public Event setAction(String action) {
        this.action = action;
        return this;
    }

    public Event setLabel(String label) {
        this.label = label;
        return this;
    }

    public Event setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return "category=" + category + ", action=" + action + ", label=" + label + ", value=" + value;
    }
}
