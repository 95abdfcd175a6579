package app.ui.browse;

import java.util.List;

/**
 * As a subclass, it keeps its List<String> type argument in class metadata, which SearchFragment
 * reads through the b field.
 */
public class HistoryTypeToken extends i.f.f.u.a<List<String>> {

    public HistoryTypeToken(SearchFragment fragment) {
        super();
    }
}
