package ua.jalnedex.telvazo.tests.activity;

import ua.jalnedex.telvazo.BaseActivity;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.sylevio.vodiytests.TestsDatabaseProvider;

/**
 * An activity that shows tests, read from the tests database in the storage folder.
 */
public abstract class BaseTestActivity extends BaseActivity {

    public TestsDatabaseProvider getTestsDatabaseProvider() {
        return TestsDatabaseProvider.newInstance(Utils.getStorageDir(this));
    }
}
