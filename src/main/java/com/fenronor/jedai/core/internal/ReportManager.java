package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.reporter.IReportFactory;
import com.fenronor.jedai.core.reporter.IScheduledReportsInventory;

import java.io.IOException;

public interface ReportManager {

	void cancel();

	void setTag(String tag);

	boolean isActive();

	void setEnabled(boolean enabled);

	void resume();

	void setReportFactory(IReportFactory reportFactory) throws IOException;

	void setInventory(IScheduledReportsInventory inventory);

	void stop();

    void setName(String tag);
}
