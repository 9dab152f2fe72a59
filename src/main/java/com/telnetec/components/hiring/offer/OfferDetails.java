/*
 * Holds the details of one new hire's offer as the offer details screen shows them: contact, job,
 * reporting line, pay and the offer's two dates. The field names are the JSON keys. Every value is
 * optional: the screen hides the row of any value that is null.
 */
package com.telnetec.components.hiring.offer;

import java.util.Date;

public class OfferDetails
{
    private String email;
    private String jobTitle;
    private String department;
    private String workLocation;
    private String employmentType;
    private String jobCategory;
    private String manager;
    private String directReports;
    private String hoursInATypicalWeek;
    private String compensationType;
    private String annualSalary;
    private String paySchedule;
    /**
     * The key keeps the spelling used by the screen's getter and view ids.
     */
    private String addtionalItems;
    private Date startDate;
    private Date offerExpirationDate;

    public String getEmail()
    {
        return email;
    }

    public String getJobTitle()
    {
        return jobTitle;
    }

    public String getDepartment()
    {
        return department;
    }

    public String getWorkLocation()
    {
        return workLocation;
    }

    public String getEmploymentType()
    {
        return employmentType;
    }

    public String getJobCategory()
    {
        return jobCategory;
    }

    public String getManager()
    {
        return manager;
    }

    public String getDirectReports()
    {
        return directReports;
    }

    public String getHoursInATypicalWeek()
    {
        return hoursInATypicalWeek;
    }

    public String getCompensationType()
    {
        return compensationType;
    }

    public String getAnnualSalary()
    {
        return annualSalary;
    }

    public String getPaySchedule()
    {
        return paySchedule;
    }

    public String getAddtionalItems()
    {
        return addtionalItems;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public Date getOfferExpirationDate()
    {
        return offerExpirationDate;
    }
}
