package za.co.immedia.alchemy.utils.date;

/**
 * Date formatting for the chat screens. It is provided through AlchemyModule and handed to
 * ChatPresenterImpl.
 */
public class DateFormatHelper {

    public DateFormatHelper() {
    }
}
