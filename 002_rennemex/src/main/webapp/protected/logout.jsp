<%-- Logout (the start page and the File menu come here): ends the session and shows the message given. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%
    session.invalidate();
    String message = request.getParameter("message");
    message = message == null ? "" : message.replace("&", "&amp;").replace("<", "&lt;");
%>
<html>
<head><title>Logout</title></head>
<body>
<p><%= message %></p>
<p><a href="../">Console</a></p>
</body>
</html>
