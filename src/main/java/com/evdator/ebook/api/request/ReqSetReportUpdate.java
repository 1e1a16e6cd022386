/*
 * Request to the report service carrying a type, a book code, a Report and a version. It also has
 * a count that only setCount changes.
 */
package com.evdator.ebook.api.request;

import com.evdator.ebook.db.data.Report;

public class ReqSetReportUpdate extends ReqBaseObject {
    private int count;
    private String type;
    private String bookcode;
    private Report report;
    private int ver;

    public ReqSetReportUpdate() {
        super();
        type = "";
        bookcode = "";
        // The Report is created here so that setData always has an object to copy into.
        report = new Report();
    }

    public final String getBookcode() {
        return bookcode;
    }

    public final int getCount() {
        return count;
    }

    @Override
    public String getMethodName() {
        return "ReportService.Cmd";
    }

    public final Report getReport() {
        return report;
    }

    public final String getType() {
        return type;
    }

    public final int getVer() {
        return ver;
    }

    public final void setBookcode(String bookcode) {
        this.bookcode = bookcode;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * Copies six fields into the held Report instead of storing the given reference: code, title,
     * type, content, preview and isopen. Any other fields of the held Report keep their earlier
     * values, and count is untouched. A null report throws NullPointerException.
     */
    public final void setData(String type, String bookcode, Report report, int ver) {
        this.type = type;
        this.bookcode = bookcode;
        this.report.setCode(report.getCode());
        this.report.setTitle(report.getTitle());
        this.report.setType(report.getType());
        this.report.setContent(report.getContent());
        this.report.setPreview(report.getPreview());
        this.report.setIsopen(report.getIsopen());
        this.ver = ver;
    }

    public final void setReport(Report report) {
        this.report = report;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVer(int ver) {
        this.ver = ver;
    }
}
