/*
 * Holds one employee record as a Realm object keyed by id, with names, manager id, company,
 * status, type, department, location, phones, employment type and time-off data. Accessors are
 * plain getters and setters except getFullName, which joins the trimmed names. FakeRealmSingleton
 * compares status and type with string codes such as "Act", "Del" and "RE", and links employees
 * into a hierarchy through the manager id.
 */
package com.telnetec.realm;

import com.google.common.base.Strings;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RealmEmployee extends RealmObject {

    /**
     * Realm primary key, so no two stored employees share an id; FakeRealmSingleton parses it with
     * Integer.parseInt in some queries.
     */
    @PrimaryKey
    private String id;
    private String firstName;
    private String lastName;

    /**
     * Read with getManagerId and written with setManager; a null or empty value makes the employee
     * a root candidate in the org-chart queries.
     */
    private String manager; // This is the id of the employee's manager.
    private String company;
    private String companyName;
    private String photoUrl;
    private String title;
    /**
     * Matched against "Act" for active and "Del" for deleted; any other value passes the "Del"
     * filters but not the "Act" ones.
     */
    private String status;
    private RealmDepartment department;
    private RealmLocation location;
    private String email;

    private String type; // e.g. RE for an employee entry

    /**
     * When false, the employee is left out of the org chart and its visible direct reports are
     * treated as roots.
     */
    private boolean isVisibleInOrgChart;

    private boolean isPersonalPhoneVisibleToPeers;

    private String workPhone;
    private String workPhoneExtension;

    private String phone;

    private String version;

    private EmploymentType employmentType;

    private Date   timeOffEndDate;
    private boolean isTimeOff;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public RealmEmployee() {
    }

    public String getId() {
        return id;
    }

    public String getManagerId() {
        return manager;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Null names become empty before trimming, e.g. first " Ann " with last null gives "Ann " and
     * then "Ann"; both null gives "".
     */
    public String getFullName() {
        String ret;
        String firstN = Strings.nullToEmpty(firstName);
        String lastN = Strings.nullToEmpty(lastName);
        ret = firstN.trim() + " " + lastN.trim();
        return ret.trim();
    }

    public RealmDepartment getDepartment() {
        return department;
    }

    public RealmLocation getLocation() {
        return location;
    }

    public String getEmail() {
        return email;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDepartment(RealmDepartment department) {
        this.department = department;
    }

    public void setLocation(RealmLocation location) {
        this.location = location;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isVisibleInOrgChart() {
        return isVisibleInOrgChart;
    }

    /**
     * The setter drops the "is" prefix, while the getter keeps it.
     */
    public void setVisibleInOrgChart(boolean visibleInOrgChart) {
        isVisibleInOrgChart = visibleInOrgChart;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public String getWorkPhoneExtension() {
        return workPhoneExtension;
    }

    public void setWorkPhoneExtension(String workPhoneExtension) {
        this.workPhoneExtension = workPhoneExtension;
    }

    public boolean isPersonalPhoneVisibleToPeers() {
        return isPersonalPhoneVisibleToPeers;
    }

    /**
     * Same naming pattern: setter without the "is" prefix, getter with it.
     */
    public void setPersonalPhoneVisibleToPeers(boolean personalPhoneVisibleToPeers) {
        isPersonalPhoneVisibleToPeers = personalPhoneVisibleToPeers;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setType(String type) {
        this.type = type;
    }

    public EmploymentType getEmploymentType() {
        return employmentType;
    }

    public void setEmploymentType(EmploymentType employmentType) {
        this.employmentType = employmentType;
    }

    public boolean isTimeOff() {
        return isTimeOff;
    }

    /**
     * Named setIsTimeOff, unlike the other boolean setters, which drop the "is".
     */
    public void setIsTimeOff(boolean timeOff) {
        isTimeOff = timeOff;
    }

    public Date getTimeOffEndDate() {
        return timeOffEndDate;
    }
}
