package app.ui.browse;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * As a subclass, it keeps its List<String> type argument in class metadata, which SearchFragment
 * reads through getType().
 */
public class HistoryTypeToken extends TypeToken<List<String>> {

    public HistoryTypeToken(SearchFragment fragment) {
        super();
    }
}
