package w0;

public class BaseApplication extends android.app.Application {
}
