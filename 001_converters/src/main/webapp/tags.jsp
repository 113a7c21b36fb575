<%-- Table of dollar amounts and their pound values, written by the converters tags --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/converters.tld" prefix="conv" %>
<HTML><HEAD><TITLE>Conversion Table</TITLE></HEAD><BODY>
<H1>Dollars to pounds at <conv:rate/></H1>
<TABLE>
<TR><TH>Dollars</TH><TH>Pounds</TH></TR>
<conv:iterateOver from="1" to="10">
<TR><TD><conv:current/></TD><TD><conv:currentPound/></TD></TR>
</conv:iterateOver>
</TABLE>
</BODY></HTML>
